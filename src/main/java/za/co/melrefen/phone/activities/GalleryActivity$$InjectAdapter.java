/*
 * Dagger binding that builds and injects GalleryActivity: attach resolves one binding for
 * SaruService and one for the members of RxActivity, and getDependencies reports both to the
 * graph. injectMembers sets mService and then delegates to the RxActivity binding so inherited
 * fields are injected as well. attach must run before get or injectMembers, since both bindings
 * stay null until then.
 */
package za.co.melrefen.phone.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.melrefen.phone.rest.SaruService;

/**
 * {@link Binding} for {@link GalleryActivity}.
 */
public final class GalleryActivity$$InjectAdapter extends Binding<GalleryActivity>
    implements Provider<GalleryActivity>, MembersInjector<GalleryActivity> {
  private Binding<SaruService> mService;

  private Binding<RxActivity> supertype;

  public GalleryActivity$$InjectAdapter() {
    super("za.co.melrefen.phone.activities.GalleryActivity", "members/za.co.melrefen.phone.activities.GalleryActivity", false, GalleryActivity.class);
  }

  /**
   * Used internally link bindings/provides together.
   */
  @Override public void attach(Linker linker) {
    mService = (Binding<SaruService>) linker.requestBinding("za.co.melrefen.phone.rest.SaruService", GalleryActivity.class, getClass().getClassLoader());
    supertype = (Binding<RxActivity>) linker.requestBinding("members/za.co.melrefen.phone.activities.RxActivity", GalleryActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mService);
    injectMembersBindings.add(supertype);
  }

  @Override public GalleryActivity get() {
    GalleryActivity result = new GalleryActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GalleryActivity object) {
    // The field is assigned directly, which is why GalleryActivity declares mService without
    // private.
    object.mService = mService.get();
    // Inherited fields are filled after this class's own field.
    supertype.injectMembers(object);
  }

}
