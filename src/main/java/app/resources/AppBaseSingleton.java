/*
 * Provides one eagerly created, shared object of this BaseAppComponent subclass through the static
 * final instance field.
 */
package app.resources;

import com.transsion.common.base.BaseAppComponent;

public final class AppBaseSingleton extends BaseAppComponent {
	public static final AppBaseSingleton instance = new AppBaseSingleton();
}
