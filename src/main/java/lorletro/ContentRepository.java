/*
 * Fetches game space content over HTTP through a Retrofit client built once and shared through a
 * lazily created singleton. Each fetch enqueues an asynchronous call and wraps the caller's
 * ContentListener in a ContentCallback that carries a request type (1 for config, 2 for topics)
 * and the package name, so one listener can tell the replies apart. A reply reaches onLoaded only
 * when the body is an HttpResponse whose status is 1; every other outcome, network errors
 * included, reaches onFailed with -1.
 */
package lorletro;

import com.transsion.gamespace.data.lorletro.HttpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ContentRepository {

    public final LorleTroService service;

    public static ContentRepository getInstance() {
        // Double-checked locking: the volatile field makes the unlocked first read see a fully
        // built instance, and the second check inside the lock keeps two threads from both
        // constructing one.
        if (instance == null) {
            synchronized (ContentRepository.class) {
                if (instance == null) {
                    instance = new ContentRepository();
                }
            }
        }
        return instance;
    }
    public static volatile ContentRepository instance;

    public ContentRepository() {
        // The server comes from the system property "gamespace.server", falling back to a fixed
        // default host when it is unset.
        Retrofit retrofitMain =
            new Retrofit.Builder().baseUrl(System.getProperty("gamespace.server", "https://content.staging.example")).addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofitMain.create(LorleTroService.class);
    }

    public void fetchConfig(ContentListener callback) {
        // Config requests carry an empty package name because only topic replies need the package
        // passed back to the listener.
        service.getConfig().enqueue(new ContentCallback(callback, 1, ""));
    }

    public void fetchTopics(String packagename, int page, int pageSize, ContentListener callback) {
        service.getTopics(packagename, page, pageSize).enqueue(new ContentCallback(callback, 2, packagename));
    }

    /**
     * Holds the request type and package name so that onLoaded can say which request the data
     * answers.
     */
    public static class ContentCallback implements Callback {

        public ContentListener listener;
        public int type;
        public String packagename;

        public ContentCallback(ContentListener listener, int type, String packagename) {
            this.listener = listener;
            this.type = type;
            this.packagename = packagename;
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            listener.onFailed(this.type, -1);
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Error statuses give a null body, which fails the instanceof test and falls through
            // to onFailed.
            Object obj = response.body();
            if (obj instanceof HttpResponse) {
                HttpResponse result = (HttpResponse) obj;
                if (result.getStatus().intValue() == 1) {
                    listener.onLoaded(this.type, this.packagename, result.getData());
                } else {
                    listener.onFailed(this.type, -1);
                }
            } else {
                listener.onFailed(this.type, -1);
            }
        }
    }

}
