/*
 * Supplies the PlusOneButton to Dagger by asking the module instance for it on each get(). The
 * result is not null-checked and is marked @Nullable, so a null from plusOneButton() passes
 * straight through. proxyPlusOneButton calls the same method on a given module.
 */
package com.tools.screenshot.plusone;

import android.support.annotation.Nullable;

import com.google.android.gms.plus.PlusOneButton;

import dagger.internal.Factory;

public final class PlusOneModule_PlusOneButtonFactory implements Factory<PlusOneButton>{

  private final PlusOneModule module;

  public PlusOneModule_PlusOneButtonFactory(PlusOneModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  @Nullable() 
  public PlusOneButton get() {  
    return module.plusOneButton();
  }

  public static Factory<PlusOneButton> create(PlusOneModule module) { 
    return new PlusOneModule_PlusOneButtonFactory(module);
  }

  public static PlusOneButton proxyPlusOneButton(PlusOneModule instance) { 
    return instance.plusOneButton();
  }
}
