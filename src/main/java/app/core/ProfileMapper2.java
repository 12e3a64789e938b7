/*
 * A shared stateless callback that casts its argument to ScopeType and maps it through
 * ItemMapper.toItem. Any other argument type fails the cast.
 */
package app.core;

public class ProfileMapper2 implements UnaryCallback {
  public static final ProfileMapper2 INSTANCE = new ProfileMapper2();

  @Override
  public Object invoke(Object scopeitem) {
    return ItemMapper.toItem((ScopeType) scopeitem);
  }
}
