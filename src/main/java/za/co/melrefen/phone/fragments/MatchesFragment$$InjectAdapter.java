package za.co.melrefen.phone.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import za.co.melrefen.phone.rest.SaruService;

/**
 * A binding for the {@link za.co.melrefen.phone.fragments.MatchesFragment}'s member injections.
 */
public final class MatchesFragment$$InjectAdapter extends Binding<MatchesFragment>
    implements Provider<MatchesFragment>, MembersInjector<MatchesFragment>
{

    /**
     * Resolved bindings for the fragment's own injected field and for the members declared by
     * RxFragment.
     */
    private Binding<SaruService> mService;
    private Binding<RxFragment> supertype;

    /** Constructs a new instance. */
    public MatchesFragment$$InjectAdapter()
    {
        super("za.co.melrefen.phone.fragments.MatchesFragment", "members/za.co.melrefen.phone.fragments.MatchesFragment", false, MatchesFragment.class);
    }

    /** Used internally to link bindings/providers together. */
    @Override
    @SuppressWarnings ("unchecked")
    public void attach( Linker linker )
    {
        mService = (Binding<SaruService>) linker.requestBinding("za.co.melrefen.phone.rest.SaruService", MatchesFragment.class, getClass().getClassLoader());
        // The RxFragment members binding lets fields declared in RxFragment be injected as well.
        supertype = (Binding<RxFragment>) linker.requestBinding("members/za.co.melrefen.phone.fragments.RxFragment", MatchesFragment.class, getClass().getClassLoader(), false, true);
    }

    /** Used internally to link bindings/providers together. */
    @Override
    public void getDependencies( Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings )
    {
        injectMembersBindings.add(mService);
        injectMembersBindings.add(supertype);
    }

    /** Returns a fully-injected instance of an {@link za.co.melrefen.phone.fragments.MatchesFragment}. */
    @Override
    public MatchesFragment get()
    {
        MatchesFragment result = new MatchesFragment();
        // The fragment is built with its no-argument constructor, then its fields are filled in.
        injectMembers(result);
        return result;
    }

    /** Injects any {@code @Inject} annotated fields in the given instance of the {@code MatchesFragment}. */
    @Override
    public void injectMembers( MatchesFragment object )
    {
        object.mService = mService.get();
        // The fragment's own field is set before RxFragment's members are injected.
        supertype.injectMembers(object);
    }

}
