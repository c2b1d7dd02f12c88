/*
 * Dagger binding that creates MatchDetailActivity instances and fills their injected fields.
 * attach must run first: it resolves the Bus, SaruService and RxActivity members bindings by their
 * keys. getDependencies then reports all three as member-injection dependencies. get builds the
 * activity with its no-argument constructor and passes it to injectMembers, which sets the two
 * fields and then hands the object to the supertype binding.
 */
package za.co.melrefen.phone.activities;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.melrefen.phone.rest.SaruService;

public final class MatchDetailActivity$$InjectAdapter extends Binding<MatchDetailActivity> implements Provider<MatchDetailActivity>, MembersInjector<MatchDetailActivity> {
  private Binding<Bus> mBus;
  private Binding<SaruService> mService;
  private Binding<RxActivity> supertype;

  public MatchDetailActivity$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not a singleton, and the class
    // that needs the binding.
    super("za.co.melrefen.phone.activities.MatchDetailActivity", "members/za.co.melrefen.phone.activities.MatchDetailActivity", false, MatchDetailActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MatchDetailActivity.class, getClass().getClassLoader());
    mService = (Binding<SaruService>) linker.requestBinding("za.co.melrefen.phone.rest.SaruService", MatchDetailActivity.class, getClass().getClassLoader());
    // The members key only injects RxActivity's own fields into an existing object; it does not
    // construct one.
    supertype = (Binding<RxActivity>) linker.requestBinding("members/za.co.melrefen.phone.activities.RxActivity", MatchDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MatchDetailActivity get() {
    MatchDetailActivity result = new MatchDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MatchDetailActivity object) {
    object.mBus = mBus.get();
    object.mService = mService.get();
    supertype.injectMembers(object);
  }

}
