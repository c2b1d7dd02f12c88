/*
 * Dagger binding that creates PlayerProfileFragment and fills its injected fields. The linker
 * calls attach first to resolve the TwitterService binding and the members-only RxDialogFragment
 * binding, and get and injectMembers depend on both. get builds the fragment with its no-argument
 * constructor, then injects it: mTwitterService is set first, then the supertype binding fills
 * inherited fields.
 */
package za.co.melrefen.phone.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.melrefen.phone.rest.TwitterService;

/**
 * A binding that provides and injects the members of
 * {@link za.co.melrefen.phone.fragments.PlayerProfileFragment}.
 */
public final class PlayerProfileFragment$$InjectAdapter extends Binding<PlayerProfileFragment> implements Provider<PlayerProfileFragment>, MembersInjector<PlayerProfileFragment> {
  /**
   * Stays null until attach resolves it by the TwitterService key.
   */
  private Binding<TwitterService> mTwitterService;
  private Binding<RxDialogFragment> supertype;

  public PlayerProfileFragment$$InjectAdapter() {
    super("za.co.melrefen.phone.fragments.PlayerProfileFragment", "members/za.co.melrefen.phone.fragments.PlayerProfileFragment", false, PlayerProfileFragment.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override
  public void attach(Linker linker) {
    mTwitterService = (Binding<TwitterService>) linker.requestBinding("za.co.melrefen.phone.rest.TwitterService", PlayerProfileFragment.class, getClass().getClassLoader());
    supertype = (Binding<RxDialogFragment>) linker.requestBinding("members/za.co.melrefen.phone.fragments.RxDialogFragment", PlayerProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTwitterService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PlayerProfileFragment get() {
    PlayerProfileFragment result = new PlayerProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlayerProfileFragment object) {
    object.mTwitterService = mTwitterService.get();
    // Delegating here fills the fields declared on RxDialogFragment, which this adapter does not
    // set itself.
    supertype.injectMembers(object);
  }

}
