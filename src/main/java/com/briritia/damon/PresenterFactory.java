package com.briritia.damon;

import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;
import com.briritia.damon.rxjava.RxMvpPresenter;

import java.lang.reflect.Field;

/**
 * Creates a host's presenter from its {@link RequiresPresenter} and puts it into each
 * {@link BindPresenter} field of the host's class chain that can hold it.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    /**
     * Returns null when the host names no presenter.
     */
    @SuppressWarnings("unchecked")
    public static <P extends RxMvpPresenter> P create(Object host) {
        RequiresPresenter requires = host.getClass().getAnnotation(RequiresPresenter.class);
        if (requires == null) {
            return null;
        }
        P presenter;
        try {
            presenter = (P) requires.value().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + requires.value().getName(), e);
        }
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(BindPresenter.class) && field.getType().isInstance(presenter)) {
                    try {
                        field.setAccessible(true);
                        field.set(host, presenter);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("cannot bind " + field, e);
                    }
                }
            }
        }
        return presenter;
    }
}
