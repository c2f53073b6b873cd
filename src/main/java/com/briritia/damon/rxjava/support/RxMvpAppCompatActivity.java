package com.briritia.damon.rxjava.support;

import com.briritia.damon.rxjava.DisposableDelegate;
import com.briritia.damon.rxjava.DisposableDelegateFactory;
import com.briritia.damon.rxjava.DisposableHelper;
import com.briritia.damon.rxjava.RxMvpPresenter;
import com.briritia.damon.support.MvpAppCompatActivity;

import io.reactivex.disposables.Disposable;

public class RxMvpAppCompatActivity<P extends RxMvpPresenter> extends MvpAppCompatActivity<P>
		implements DisposableHelper {

	private DisposableDelegate mDisposableDelegate = new DisposableDelegateFactory();

	@Override
	public void add(Disposable disposable, int lifecycle) {
		mDisposableDelegate.add(disposable, lifecycle);
	}

	@Override
	public void remove(Disposable disposable, int lifecycle) {
		mDisposableDelegate.remove(disposable, lifecycle);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs after super.onPause(), releasing disposables registered for the pause lifecycle.
		mDisposableDelegate.clearPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skipped during a configuration change such as rotation, so subscriptions survive the
		// recreated activity. The delegate must also be a Disposable, or the cast throws.
		if (!isChangingConfigurations()) {
			((Disposable) mDisposableDelegate).dispose();
		}
	}
}
