package com.tools.screenshot.editing;

/**
 * Installed with the editing screens' graphs (editing, helper and viewer components). The screens
 * take every binding from the other modules, so this one provides nothing of its own.
 */
@dagger.Module
public class EditingModule {
}
