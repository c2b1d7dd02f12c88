/*
 * Dagger members injector for BaseStatsFragment. attach asks the linker for the SaruService
 * binding and the RxFragment members binding, and getDependencies reports both. injectMembers then
 * sets the fragment's mService field and hands the same object to the supertype injector. attach
 * must run before injectMembers, because until then both bindings are null.
 */
package za.co.melrefen.phone.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import za.co.melrefen.phone.rest.SaruService;

/**
 * Injector
 */
public final class BaseStatsFragment$$InjectAdapter extends Binding<BaseStatsFragment> implements MembersInjector<BaseStatsFragment> {
  private Binding<SaruService> mService;
  private Binding<RxFragment> supertype;

  public BaseStatsFragment$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding only injects fields into an
    // existing instance and never constructs one; it is not a singleton.
    super(null, "members/za.co.melrefen.phone.fragments.BaseStatsFragment", false, BaseStatsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mService = (Binding<SaruService>) linker.requestBinding("za.co.melrefen.phone.rest.SaruService", BaseStatsFragment.class, getClass().getClassLoader());
    // This is the members binding for the superclass, so fields declared in RxFragment are
    // injected by its own adapter.
    supertype = (Binding<RxFragment>) linker.requestBinding("members/za.co.melrefen.phone.fragments.RxFragment", BaseStatsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseStatsFragment object) {
    object.mService = mService.get();
    // This fragment's own field is filled first, then the superclass chain injects the fields it
    // declares.
    supertype.injectMembers(object);
  }
}
