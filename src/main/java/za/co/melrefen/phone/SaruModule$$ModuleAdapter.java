/*
 * Dagger module adapter for SaruModule. It lists by key the classes the module may inject, creates
 * the module, and registers one binding per @Provides method. Each binding holds the module
 * instance and, when asked for a value, calls the matching provide method. The singleton flag
 * passed to each binding has Dagger keep the first result for the life of the graph.
 */
package za.co.melrefen.phone;

import com.squareup.otto.Bus;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import za.co.melrefen.phone.rest.SaruService;
import za.co.melrefen.phone.rest.TwitterService;

/**
 * A manager of modules and provides adapters allowing for proper linking and
 * instance provision of types served by {@code @Provides} methods.
 */
public final class SaruModule$$ModuleAdapter extends ModuleAdapter<SaruModule> {
  /**
   * Keys are "members/" plus a fully qualified class name, one per class, and must match the
   * injects list on SaruModule. Injecting an instance of a class not listed here fails.
   */
  private static final String[] INJECTS = { "members/za.co.melrefen.phone.activities.GalleryActivity", "members/za.co.melrefen.phone.activities.MatchDetailActivity", "members/za.co.melrefen.phone.activities.GalleryDetailActivity", "members/za.co.melrefen.phone.fragments.TabHomeFragment", "members/za.co.melrefen.phone.fragments.NewsFragment", "members/za.co.melrefen.phone.fragments.NewsItemFragment", "members/za.co.melrefen.phone.fragments.MatchesFragment", "members/za.co.melrefen.phone.fragments.GalleryListFragment", "members/za.co.melrefen.phone.fragments.SquadFragment", "members/za.co.melrefen.phone.fragments.StatsTopScorersFragment", "members/za.co.melrefen.phone.fragments.StatsMostTriesFragment", "members/za.co.melrefen.phone.fragments.StatsMostCapsFragment", "members/za.co.melrefen.phone.fragments.MatchDetailEventsFragment", "members/za.co.melrefen.phone.fragments.MatchDetailScoreFragment", "members/za.co.melrefen.phone.fragments.MatchDetailPlayersFragment", "members/za.co.melrefen.phone.fragments.LiveScoreMatchFragment", "members/za.co.melrefen.phone.fragments.PlayerProfileFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SaruModule$$ModuleAdapter() {
    // Complete is true, so this module alone must satisfy every dependency of the listed classes;
    // it has no includes, overrides or static injections.
    super(SaruModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override protected SaruModule newModule() {
    return new SaruModule();
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getBindings(BindingsGroup bindings, SaruModule module) {
    // Each binding key is the fully qualified name of the type its provider returns, and there are
    // three bindings, one per provide method.
    bindings.contributeProvidesBinding("za.co.melrefen.phone.rest.SaruService", new ProvideSaruServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("za.co.melrefen.phone.rest.TwitterService", new ProvideTwitterServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
  }

  /**
   * A {@code Binding<SaruService>} implementation which satisfies
   * Dagger's infrastructure requirements including:
   *
   * Being a {@code Provider<SaruService>} and handling creation and
   * preparation of object instances.
   */
  public static final class ProvideSaruServiceProvidesAdapter extends ProvidesBinding<SaruService> implements Provider<SaruService> {
    private final SaruModule module;

    public ProvideSaruServiceProvidesAdapter(SaruModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on
      // provideSaruService.
      super("za.co.melrefen.phone.rest.SaruService", true, "za.co.melrefen.phone.SaruModule", "provideSaruService");
      this.module = module;
      setLibrary(false);
    }

    /**
     * Delegates to the module, which builds the Retrofit client for the content API.
     */
    @Override public SaruService get() {
      return module.provideSaruService();
    }
  }

  public static final class ProvideTwitterServiceProvidesAdapter extends ProvidesBinding<TwitterService> implements Provider<TwitterService> {
    private final SaruModule module;

    public ProvideTwitterServiceProvidesAdapter(SaruModule module) {
      super("za.co.melrefen.phone.rest.TwitterService", true, "za.co.melrefen.phone.SaruModule", "provideTwitterService");
      this.module = module;
      setLibrary(false);
    }

    @Override public TwitterService get() {
      // Delegates to the module, which builds the Retrofit client for the Twitter proxy.
      return module.provideTwitterService();
    }
  }

  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final SaruModule module;

    public ProvideBusProvidesAdapter(SaruModule module) {
      super("com.squareup.otto.Bus", true, "za.co.melrefen.phone.SaruModule", "provideBus");
      this.module = module;
      setLibrary(false);
    }

    @Override public Bus get() {
      // The module makes a new bus on every call; the singleton flag passed to this binding is
      // what makes the bus shared.
      return module.provideBus();
    }
  }
}
