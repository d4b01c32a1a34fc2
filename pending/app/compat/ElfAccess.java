/*
 * Declares an element that can be loaded, checked for loaded state, and unloaded.
 */
package app.compat;

public interface ElfAccess extends ElfElement {
     void load();
     boolean isLoaded();

     void unload();
}
