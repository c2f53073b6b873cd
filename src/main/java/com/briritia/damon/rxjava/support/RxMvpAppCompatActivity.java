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
		// The recreated activity gets a new delegate, so this one is disposed on every destroy.
		// The delegate must also be a Disposable, or the cast throws.
		((Disposable) mDisposableDelegate).dispose();
	}
}
