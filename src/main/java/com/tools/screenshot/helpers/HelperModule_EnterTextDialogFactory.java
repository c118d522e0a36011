/*
 * Supplies EnterTextDialog instances from HelperModule's static provideEnterTextDialog method,
 * calling it on every get, so each request yields a new dialog. A null result makes get throw a
 * NullPointerException, while proxyEnterTextDialog calls the same method without that check.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperModule_EnterTextDialogFactory implements Factory<EnterTextDialog> {
    private final HelperModule module;

    public HelperModule_EnterTextDialogFactory(HelperModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<EnterTextDialog> create(HelperModule module) {
        return new HelperModule_EnterTextDialogFactory(module);
    }

    public static EnterTextDialog proxyEnterTextDialog(HelperModule instance) {
        return HelperModule.provideEnterTextDialog();
    }

    @Override
    public final EnterTextDialog get() {
        return Preconditions.checkNotNull(HelperModule.provideEnterTextDialog(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
