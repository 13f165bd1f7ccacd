package com.quatatec.stub;

/** The memory routes of the backend stand-in. */
class MemoryApi {
    private final BackendStub stub;

    MemoryApi(BackendStub stub) {
        this.stub = stub;
    }
}
