package com.lanbera.neuro.account.portrait;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * An app fragment gets the presenter its @RequiresPresenter names, injected and given the fragment
 * as its view; what is added for the pause goes at pause, the rest when the host is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPortraitMenuPresenterHostTest {

    @Test
    public void presenterIsInjectedAttachedAndItsDisposablesFollowTheHost() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserPortraitMenuFragment fragment = new UserPortraitMenuFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        UserPortraitMenuPresenter presenter = fragment.mPresenter;
        assertSame(fragment, presenter.getView());

        Disposable onPause = Disposables.empty();
        Disposable onDestroy = Disposables.empty();
        presenter.add(onPause, 1);
        presenter.add(onDestroy, 2);

        controller.pause();
        assertTrue(onPause.isDisposed());
        assertFalse(onDestroy.isDisposed());

        controller.stop().destroy();
        assertTrue(onDestroy.isDisposed());
    }
}
