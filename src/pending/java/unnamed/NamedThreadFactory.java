/*
 * Creates threads named threadName. Type 0 builds a thread directly at priority 10; any other type
 * passes creation to Util.a.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{

    public final String threadName;
    public final int type;

    public NamedThreadFactory(String str, int type)
    {
        this.type = type;
        this.threadName = str;
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        switch (this.type)
        {
            case 0:
            {
                Thread thread = new Thread(runnable, this.threadName);
                // 10 equals Thread.MAX_PRIORITY, the highest priority Java allows.
                thread.setPriority(10);
                return thread;
            }
            default:
            {
                return Util.a(this.threadName, runnable);
            }
        }
    }
}
