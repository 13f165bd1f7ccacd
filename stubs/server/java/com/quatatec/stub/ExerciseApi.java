package com.quatatec.stub;

/** The exercise routes of the backend stand-in. */
class ExerciseApi {
    private final BackendStub stub;

    ExerciseApi(BackendStub stub) {
        this.stub = stub;
    }
}
