/*
 * Loads a class by name through the loader of a given class, returning null rather than throwing
 * when it cannot be found.
 */
package app.reflect;

import java.security.AccessController;
import java.security.PrivilegedAction;

public abstract class ClassLoaderHelper
{
	public static Class loadClassSafely(Class klass, final String name)
	{
		
		try
		{
			final ClassLoader loader = klass.getClassLoader();
			// Classes loaded by the bootstrap loader report a null loader.
			if (loader != null)
			{
				return loader.loadClass(name);
			}
			else
			{
				// No loader of its own: fall back to the system class loader
				return AccessController.doPrivileged((PrivilegedAction<Class>)new PrivilegedAction()
				{
					@Override
					public Object run()
					{
						try
						{
							return ClassLoader.getSystemClassLoader().loadClass(name);
						}
						catch (Exception localException)
						{
						}
						// Any exception from the system loader is swallowed, so the caller sees
						// null.
						return null;
					}
				});
			}
		}
		catch (ClassNotFoundException localException)
		{
			return null;
		}
	}
}
