package za.co.melrefen.phone.fragments;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding binding} to perform actual injection of fields and methods of an object of class
 * {@link MatchDetailScoreFragment MatchDetailScoreFragment}.
 */
public final class MatchDetailScoreFragment$$InjectAdapter extends Binding<MatchDetailScoreFragment> implements Provider<MatchDetailScoreFragment>, MembersInjector<MatchDetailScoreFragment> {

    /*
     * The following fields are the dependencies of
     * MatchDetailScoreFragment. These are used to obtain its injections.
     */
    private Binding<Bus> mBus;

    /**
     * Binding for DaggerFragment's members, so the fields injected by the superclass are filled in
     * as well.
     */
    private Binding<DaggerFragment> supertype;

    /**
     * An adapter to create instances of and inject dependencies in {@link MatchDetailScoreFragment MatchDetailScoreFragment}.
     */
    public MatchDetailScoreFragment$$InjectAdapter() {
        // Provide key is the class name, and the members key adds the "members/" prefix. False
        // means the binding is not a singleton, so each get() builds a new fragment.
        super("za.co.melrefen.phone.fragments.MatchDetailScoreFragment", "members/za.co.melrefen.phone.fragments.MatchDetailScoreFragment", false, MatchDetailScoreFragment.class);
    }

    /**
     * Invoked by Dagger to initialize this binding with a reference to its {@link dagger.internal.Linker Linker}. After initialization, this binding can be linked, which will retrieve and link any other bindings this object depends on.
     *
     * @param linker the linker.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        this.mBus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", MatchDetailScoreFragment.class, getClass().getClassLoader());
        // Requested as a library binding that need not have injections, so linking still succeeds
        // if DaggerFragment declares no @Inject fields.
        this.supertype = (Binding<DaggerFragment>)linker.requestBinding("members/za.co.melrefen.phone.fragments.DaggerFragment", MatchDetailScoreFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Invoked by Dagger once all bindings are linked, and return values should be added to the {@code getBindings} or {@code injectMembersBindings} set.
     *
     * @param getBindings           the set representing the object graph for {@link dagger.ObjectGraph#get(Class)}.
     * @param injectMembersBindings the set representing the object graph for {@link dagger.ObjectGraph#inject(Object)}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go to the members set because the constructor takes no injected arguments.
        injectMembersBindings.add(this.mBus);
        injectMembersBindings.add(this.supertype);
    }

    /**
     * Invoked by Dagger to create a new {@link MatchDetailScoreFragment} with its members injected.
     */
    @Override
    public MatchDetailScoreFragment get() {
        MatchDetailScoreFragment result = new MatchDetailScoreFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Invoked by Dagger to inject dependencies into fields annotated with {@code @Inject}.
     */
    @Override
    public void injectMembers(MatchDetailScoreFragment object) {
        // This class's own field is set here, and DaggerFragment's fields are delegated to its
        // binding.
        object.mBus = mBus.get();
        this.supertype.injectMembers(object);
    }

}
