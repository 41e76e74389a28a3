/*
 * Serves media bytes through Android's MediaDataSource API by passing reads and length lookups to
 * a CacheLoaderImpl built from the c_2 request. create registers each source in a static map keyed
 * by the request's olo() value. close releases the loader and removes that entry. A later create
 * with the same key replaces the earlier entry. The size is loaded once and then cached.
 */
package media.cache;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import com.bykv.vk.openvk.zmn.zmn.zmn.zn.c_2;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import loader.CacheLoader;
import loader.CacheLoaderImpl;

public class CacheMediaDataSource extends MediaDataSource{

    public final Context context;

    public final c_2 request;

    public final CacheLoader loader;

    /**
     * Shared by all instances and threads; only create adds entries, so sources built with the
     * constructor directly are never registered.
     */
    public static final ConcurrentHashMap<String, CacheMediaDataSource> instances = new ConcurrentHashMap<>();

    /**
     * Integer.MIN_VALUE means the size has not been loaded yet; getSize replaces it with
     * loader.getLength().
     */
    public long size = Integer.MIN_VALUE;

    public CacheMediaDataSource(Context context, c_2 dl) {
        this.context = context;
        this.request = dl;
        this.loader = new CacheLoaderImpl(dl);
    }

    public static CacheMediaDataSource create(Context context, c_2 dl) {
        CacheMediaDataSource instance = new CacheMediaDataSource(context,
                dl);
        instances.put(dl.olo(), instance);
        return instance;
    }

    public c_2 getRequest() {
        return this.request;
    }

    /**
     * 关闭数据源。
     *
     * @throws IOException 如果有错误发生
     */
    @Override
    public void close() throws IOException {
        request.cyb();
        if (this.loader != null) {
            loader.release();
        }
        instances.remove(request.olo());
    }

    /**
     * 返回数据源的总大小，无法获取时返回 -1。
     *
     * @throws IOException 如果有错误发生
     */
    @Override
    public long getSize() throws IOException {
        if (size == Integer.MIN_VALUE) {
            // This -1 is not cached, so each later call checks again and loads the length once the
            // condition clears.
            if (context == null || TextUtils.isEmpty(request.cyb())) {
                return -1;
            }
            size = loader.getLength();
        }

        return size;
    }

    /**
     * 字节从{@code position}开始读到给定的{@code buffer}
     *
     * @param position 起始位置在mediadatasource。
     * @param buffer   保存返回数据的目标缓冲区。
     * @param offset   写入目标缓冲区的起始偏移量
     * @param size     要从数据源读取的字节数。
     * @throws IOException 如果有错误发生
     */
    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {

        int read= loader.readAt(position, buffer, offset, size);
        int length = buffer.length;
        return read;

    }

}
