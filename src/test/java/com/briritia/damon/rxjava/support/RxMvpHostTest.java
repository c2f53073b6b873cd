/*
 * Checks under Robolectric how RxMvp activity and fragment hosts manage a presenter. A host
 * annotated with RequiresPresenter gets a HostPresenter in its BindPresenter field, with the host
 * itself as the presenter's view. Disposables added with 1 are expected to be disposed at pause,
 * and those added with 2 only at destroy. HostPresenter counts and records its lifecycle hooks so
 * the tests can see when the view is dropped relative to those calls. Activities are driven
 * through ActivityController, and the fragment through synchronous transactions on a plain
 * FragmentActivity.
 */
package com.briritia.damon.rxjava.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;
import com.briritia.damon.rxjava.RxMvpPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RxMvpHostTest {

    /**
     * Each override records something and then calls super, so the test observes the hook without
     * changing what it does.
     */
    public static class HostPresenter extends RxMvpPresenter<Object> {
        /**
         * Read before super.onHostDestroy runs, so it shows whether the view is still attached at
         * that moment. The first test expects the activity here and null from getView afterwards.
         */
        Object viewAtHostDestroy;
        /**
         * The fragment test expects exactly 1 after a single detach, which shows that a view
         * teardown alone does not destroy the presenter.
         */
        int hostDestroyViews;
        boolean destroyed;

        @Override
        protected void onHostDestroyView() {
            hostDestroyViews++;
            super.onHostDestroyView();
        }

        @Override
        protected void onHostDestroy() {
            // This must come before the super call: once the host is destroyed, the test expects
            // getView to return null.
            viewAtHostDestroy = getView();
            super.onHostDestroy();
        }

        @Override
        protected void onDestroy() {
            destroyed = true;
            super.onDestroy();
        }
    }

    /**
     * The annotation names the presenter class to create; mPresenter below has no assignment of
     * its own and is filled in by the binding.
     */
    @RequiresPresenter(HostPresenter.class)
    public static class HostActivity extends RxMvpAppCompatActivity<HostPresenter> {
        @BindPresenter
        private HostPresenter mPresenter;
        /**
         * Taken right after super.onCreate, which shows that the field is bound by then. The
         * recreate test also uses it to compare the old activity's presenter with the new one's.
         */
        HostPresenter presenterAfterCreate;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            presenterAfterCreate = mPresenter;
        }
    }

    /**
     * Has no RequiresPresenter, so it checks that a host's own disposables are released even when
     * no presenter exists.
     */
    public static class PlainActivity extends RxMvpAppCompatActivity<HostPresenter> {
    }

    @RequiresPresenter(HostPresenter.class)
    public static class HostFragment extends RxMvpSupportFragment<HostPresenter> {
        @BindPresenter
        HostPresenter mPresenter;
        Object viewWhenBuilt;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Read before any view exists, so the test can check that the fragment is already the
            // presenter's view by the time onCreateView runs.
            viewWhenBuilt = mPresenter.getView();
            // A bare View is enough here, because the tests never look at the fragment's layout.
            return new View(inflater.getContext());
        }
    }

    @Test
    public void activityCreatesBindsAndReleasesItsPresenter() {
        // setup() takes the activity through create, start and resume, so presenterAfterCreate is
        // set and disposables can be added while it is resumed.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        HostPresenter presenter = activity.presenterAfterCreate;
        assertSame(activity, presenter.getView());

        // Empty disposables have no work of their own; isDisposed simply shows whether the host or
        // presenter disposed them.
        Disposable presenterPause = Disposables.empty();
        Disposable presenterDestroy = Disposables.empty();
        Disposable hostPause = Disposables.empty();
        Disposable hostDestroy = Disposables.empty();
        presenter.add(presenterPause, 1);
        presenter.add(presenterDestroy, 2);
        activity.add(hostPause, 1);
        activity.add(hostDestroy, 2);

        // Only pause runs here, so the assertions below can separate the 1 set from the 2 set.
        controller.pause();
        assertTrue(presenterPause.isDisposed());
        assertTrue(hostPause.isDisposed());
        assertFalse(presenterDestroy.isDisposed());
        assertFalse(hostDestroy.isDisposed());

        controller.stop().destroy();
        assertTrue(presenterDestroy.isDisposed());
        assertTrue(hostDestroy.isDisposed());
        // Together with the null below, this shows the view is detached only after onHostDestroy
        // has seen it.
        assertSame(activity, presenter.viewAtHostDestroy);
        assertNull(presenter.getView());
        assertTrue(presenter.destroyed);
    }

    @Test
    public void aRecreatedActivityReleasesTheOldPresenterAndDisposables() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity old = controller.get();
        HostPresenter presenter = old.presenterAfterCreate;
        Disposable presenterDestroy = Disposables.empty();
        Disposable hostDestroy = Disposables.empty();
        presenter.add(presenterDestroy, 2);
        old.add(hostDestroy, 2);

        // As on a rotation: the new activity gets a presenter of its own.
        controller.recreate();
        // The recreated activity must hold a different presenter, and the old one must be fully
        // destroyed, with its 2 set and the old activity's 2 set disposed.
        assertNotSame(presenter, controller.get().presenterAfterCreate);
        assertTrue(presenter.destroyed);
        assertTrue(presenterDestroy.isDisposed());
        assertTrue(hostDestroy.isDisposed());
    }

    @Test
    public void hostWithoutPresenterStillReleasesItsDisposables() {
        ActivityController<PlainActivity> controller = Robolectric.buildActivity(PlainActivity.class).setup();
        Disposable hostDestroy = Disposables.empty();
        controller.get().add(hostDestroy, 2);
        // Runs the full teardown, because a 2 disposable is expected to survive until destroy.
        controller.pause().stop().destroy();
        assertTrue(hostDestroy.isDisposed());
    }

    @Test
    public void fragmentKeepsItsPresenterAcrossViewsUntilDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        HostFragment fragment = new HostFragment();
        // commitNow runs the transaction at once, so mPresenter and viewWhenBuilt are set when the
        // next lines read them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        HostPresenter presenter = fragment.mPresenter;
        assertSame(fragment, fragment.viewWhenBuilt);

        Disposable pause = Disposables.empty();
        Disposable destroy = Disposables.empty();
        fragment.add(pause, 1);
        presenter.add(destroy, 2);
        // Pausing the activity pauses the fragment too, which disposes the fragment's 1 set but
        // not the presenter's 2 set. The resume afterwards returns the fragment to resumed before
        // it is detached.
        controller.pause();
        assertTrue(pause.isDisposed());
        assertFalse(destroy.isDisposed());
        controller.resume();

        // Detached, as on a back stack: the view goes, the presenter and its view stay.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertEquals(1, presenter.hostDestroyViews);
        assertSame(fragment, presenter.getView());
        assertFalse(destroy.isDisposed());

        // Removing the fragment destroys it, and only then are the 2 set and the view released.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(destroy.isDisposed());
        assertNull(presenter.getView());
        assertTrue(presenter.destroyed);
    }
}
