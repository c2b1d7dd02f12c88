/*
 * Supplies MatchDetailPlayersFragment objects to Dagger with their dependencies set. attach asks
 * the Linker for the Bus binding and for the members binding of the DaggerFragment parent, and
 * getDependencies lists both so they are linked first. get creates a fragment and hands it to
 * injectMembers, which assigns mBus from the Bus binding and then runs the parent binding so
 * inherited injected fields are filled. Calling get or injectMembers before attach would
 * dereference null binding fields.
 */
package za.co.melrefen.phone.fragments;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MatchDetailPlayersFragment$$InjectAdapter extends Binding<MatchDetailPlayersFragment>
    implements Provider<MatchDetailPlayersFragment>, MembersInjector<MatchDetailPlayersFragment> {
  private Binding<Bus> mBus;
  private Binding<DaggerFragment> supertype;

  public MatchDetailPlayersFragment$$InjectAdapter() {
    // The false flag leaves the binding unscoped, and get builds a new fragment on every call.
    super("za.co.melrefen.phone.fragments.MatchDetailPlayersFragment", "members/za.co.melrefen.phone.fragments.MatchDetailPlayersFragment", false, MatchDetailPlayersFragment.class);
  }

  @Override public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MatchDetailPlayersFragment.class, getClass().getClassLoader());
    supertype = (Binding<DaggerFragment>) linker.requestBinding("members/za.co.melrefen.phone.fragments.DaggerFragment", MatchDetailPlayersFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override public MatchDetailPlayersFragment get() {
    MatchDetailPlayersFragment result = new MatchDetailPlayersFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MatchDetailPlayersFragment object) {
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }

}
