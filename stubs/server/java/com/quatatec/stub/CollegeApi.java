package com.quatatec.stub;

/** The college routes of the backend stand-in. */
class CollegeApi {
    private final BackendStub stub;

    CollegeApi(BackendStub stub) {
        this.stub = stub;
    }
}
