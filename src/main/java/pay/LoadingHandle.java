package pay;

public interface LoadingHandle {
    void show();
    void close();
}
