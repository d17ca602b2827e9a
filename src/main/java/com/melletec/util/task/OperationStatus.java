/*
 * Enumerates the seven states an operation can be logged in. Each toString gives a lower
 * camel-case key, such as failed or completedWithErrors. isFinishedState returns false for PENDING
 * and IN_PROGRESS and true for the five terminal states.
 */
package com.melletec.util.task;

public enum OperationStatus {
    PENDING {
        @Override
        public String toString() {
            return "pending";
        }

        @Override
        public boolean isFinishedState() {
            return false;
        }
    },
    IN_PROGRESS {
        @Override
        public String toString() {
            return "inProgress";
        }

        @Override
        public boolean isFinishedState() {
            return false;
        }
    },
    FAILED {
        @Override
        public String toString() {
            // This is the same text that toXMLStringFailed writes as status="failed".
            return "failed";
        }

        @Override
        public boolean isFinishedState() {
            return true;
        }
    },
    COMPLETED {
        @Override
        public String toString() {
            return "completed";
        }

        @Override
        public boolean isFinishedState() {
            return true;
        }
    },
    COMPLETED_WITH_ERRORS {
        @Override
        public String toString() {
            return "completedWithErrors";
        }

        @Override
        public boolean isFinishedState() {
            return true;
        }
    },
    SKIPPED {
        @Override
        public String toString() {
            return "skipped";
        }

        @Override
        public boolean isFinishedState() {
            return true;
        }
    },
    ABORTED {
        @Override
        public String toString() {
            return "aborted";
        }

        @Override
        public boolean isFinishedState() {
            return true;
        }
    };

    /**
     * Each constant must implement this; a new constant will not compile without it.
     */
    public abstract boolean isFinishedState();
}
