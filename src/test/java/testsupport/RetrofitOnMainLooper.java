package testsupport;

/**
 * Retrofit 2.9 hands call results to the main thread only when it finds itself on Android
 * (java.vm.name "Dalvik"); on the JVM host it runs the app's callbacks on OkHttp's threads, where
 * they race the screen that made the call. This has it take its Android platform once per test
 * sandbox, so callbacks come on the main looper as on a device (a test idles the looper to run
 * them).
 */
final class RetrofitOnMainLooper {

    private RetrofitOnMainLooper() {
    }

    static void install() {
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, RetrofitOnMainLooper.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
