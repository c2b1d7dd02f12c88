/*
 * Builds MatchDetailEventsFragment instances for Dagger and fills their injected fields. attach
 * gets a Bus binding and the members binding of DaggerFragment from the Linker, and
 * getDependencies reports both as members-injection dependencies. get constructs the fragment and
 * passes it to injectMembers, which sets mBus and then lets the DaggerFragment binding inject the
 * inherited fields. attach must run before get or injectMembers, since both binding fields stay
 * null until then.
 */
package za.co.melrefen.phone.fragments;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MatchDetailEventsFragment$$InjectAdapter extends Binding<MatchDetailEventsFragment>
    implements Provider<MatchDetailEventsFragment>, MembersInjector<MatchDetailEventsFragment> {
  private Binding<Bus> mBus;
  private Binding<DaggerFragment> supertype;

  public MatchDetailEventsFragment$$InjectAdapter() {
    super("za.co.melrefen.phone.fragments.MatchDetailEventsFragment", "members/za.co.melrefen.phone.fragments.MatchDetailEventsFragment", false, MatchDetailEventsFragment.class);
  }

  @Override public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MatchDetailEventsFragment.class, getClass().getClassLoader());
    supertype = (Binding<DaggerFragment>) linker.requestBinding("members/za.co.melrefen.phone.fragments.DaggerFragment", MatchDetailEventsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override public MatchDetailEventsFragment get() {
    MatchDetailEventsFragment result = new MatchDetailEventsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MatchDetailEventsFragment object) {
    object.mBus = mBus.get();
    // The parent class's injected fields are set after this class's own field.
    supertype.injectMembers(object);
  }

}
