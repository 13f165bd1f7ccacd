package com.quatatec.stub;

/** The attention routes of the backend stand-in. */
class AttentionApi {
    private final BackendStub stub;

    AttentionApi(BackendStub stub) {
        this.stub = stub;
    }
}
