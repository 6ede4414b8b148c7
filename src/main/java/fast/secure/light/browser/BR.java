/*
 * Declares six integer ids, 0 to 5, for bindable names; DataBinderMapperImpl.convertBrIdToString
 * maps each id back to its name.
 */
package fast.secure.light.browser;

public class BR {
  public static final int _all = 0;

  public static final int downloadentity = 1;

  public static final int handlers = 2;

  public static final int imgModel = 3;

  public static final int uris = 4;

  public static final int viewmodel = 5;
}
