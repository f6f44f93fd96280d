package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One pool shared by every transform. Its core threads time out too, so idle workers exit after
 * 60 seconds.
 */
public abstract class TransformExecutor
{
    // Run on a thread pool with a maximum of four threads.
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(4 /* num core threads */,
            4 /* num max threads */,             60  /* thread timeoutSecond */,             TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory( "GAC_Transform" ) );

    static
    {
        executor.allowCoreThreadTimeOut( true );
    }

    /**
     * Returns the shared static pool. Shutting it down would make every later transform submission
     * fail.
     */
    public static ExecutorService getExecutor()
    {
        return executor;
    }
}
