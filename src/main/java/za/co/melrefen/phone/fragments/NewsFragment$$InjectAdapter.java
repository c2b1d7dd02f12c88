package za.co.melrefen.phone.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.melrefen.phone.rest.SaruService;

/**
 * A binding for {@link NewsFragment}'s constructor and members.
 */
public final class NewsFragment$$InjectAdapter extends Binding<NewsFragment> implements Provider<NewsFragment>, MembersInjector<NewsFragment> {
  private Binding<SaruService> mService;

  private Binding<RxFragment> supertype;

  public NewsFragment$$InjectAdapter() {
    // The first key provides the fragment and the second injects its members. false marks the
    // binding as not a singleton, so get() builds a new fragment each call.
    super("za.co.melrefen.phone.fragments.NewsFragment", "members/za.co.melrefen.phone.fragments.NewsFragment", false, NewsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    mService = (Binding<SaruService>)linker.requestBinding("za.co.melrefen.phone.rest.SaruService", NewsFragment.class, getClass().getClassLoader());
    // Requests RxFragment's members binding, so injected fields declared on the superclass are
    // filled as well.
    supertype = (Binding<RxFragment>)linker.requestBinding("members/za.co.melrefen.phone.fragments.RxFragment", NewsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of the injected constructors
   * and their transitive dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of {@link NewsFragment}
   * with its members injected.
   */
  @Override public NewsFragment get() {
    NewsFragment result = new NewsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@link javax.inject.Inject} annotated fields
   * and methods belonging to the specified {@link NewsFragment}
   * and its supertypes.
   */
  @Override public void injectMembers(NewsFragment object) {
    // Sets this class's own field first, then delegates to the superclass's members.
    object.mService = mService.get();
    supertype.injectMembers(object);
  }

}
