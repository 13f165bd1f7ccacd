package com.quatatec.stub;

/** The course routes of the backend stand-in. */
class CourseApi {
    private final BackendStub stub;

    CourseApi(BackendStub stub) {
        this.stub = stub;
    }
}
