// Stand-in for AndroidX's ViewModelLazy: the producers and the cached view model.
package support;

public final class RequestBuilder {
    public final Object viewModelClass;
    public final Object storeProducer;
    public final Object factoryProducer;
    public final Object extrasProducer;
    /**
     * Nothing here fills this field, unlike ViewModelLazy, which creates and caches the view model
     * on first access.
     */
    public Object cachedValue;

    public RequestBuilder(Object viewModelClass, Object storeProducer, Object factoryProducer, Object extrasProducer) {
        this.viewModelClass = viewModelClass;
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
        this.extrasProducer = extrasProducer;
    }
}
