/*
 * Supplies SquadFragment instances to Dagger and fills their injected fields. attach must run
 * first: it asks the Linker for the SaruService binding and for the members-only binding of
 * DaggerFragment, and getDependencies reports both as members-injection dependencies. get builds a
 * fragment with the no-argument constructor and passes it to injectMembers, which sets mService
 * and then hands the object to the superclass binding for its inherited fields.
 */
package za.co.melrefen.phone.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.melrefen.phone.rest.SaruService;

public final class SquadFragment$$InjectAdapter extends Binding<SquadFragment> implements Provider<SquadFragment>, MembersInjector<SquadFragment> {
  private Binding<SaruService> mService;
  private Binding<DaggerFragment> supertype;

  public SquadFragment$$InjectAdapter() {
    super("za.co.melrefen.phone.fragments.SquadFragment", "members/za.co.melrefen.phone.fragments.SquadFragment", false, SquadFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mService = (Binding<SaruService>) linker.requestBinding("za.co.melrefen.phone.rest.SaruService", SquadFragment.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the superclass, not for building a
    // DaggerFragment.
    supertype = (Binding<DaggerFragment>) linker.requestBinding("members/za.co.melrefen.phone.fragments.DaggerFragment", SquadFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SquadFragment get() {
    SquadFragment result = new SquadFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SquadFragment object) {
    object.mService = mService.get();
    supertype.injectMembers(object);
  }

}
