/*
 * isEnabled returns false for every checker, including null.
 */
package app.base;

public abstract class Base {

	public static abstract class SecurityChecker extends Base{

		public static boolean isEnabled(SecurityChecker checker){
			return false;
		}

	}

}
