package com.nd.smartcan.appfactory.vm;

/**
 * A page built for embedding: a view or a fragment.
 */
public class PageWrapper {
    private final Object mPage;

    public PageWrapper(Object page) {
        mPage = page;
    }

    public Object getPage() {
        // An Object because the page may be a view or a fragment; callers cast it.
        return mPage;
    }
}
