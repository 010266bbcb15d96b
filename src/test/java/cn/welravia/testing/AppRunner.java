package cn.welravia.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with the stand-in server (and gson, which tests share with it) loaded once
 * for the whole JVM: test classes that need different sandboxes still talk to one server, whose
 * state their calls can read.
 */
public class AppRunner extends RobolectricTestRunner {

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// These packages load from the JVM's own loader, not from each sandbox's. SERVER is
		// therefore one object for every test class, and gson goes with it so that objects passed
		// between them share one class.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("standin.").doNotAcquirePackage("com.google.gson.").build();
	}
}
