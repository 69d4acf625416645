/*
 * Declares callbacks for an archive operation, covering progress, totals, ratios, cancellation
 * checks and errors. Every method returns a long except addErrorMessage.
 */
package com.beltara.archive;

public interface UpdateCallback {
    long startArchive(String fileName, boolean updating);

    long getStream(String fileName, boolean isDirectory);

    long setOperationResult(long operationResultOk);

    long setCompleted(long value);

    long setTotal(long value);

    long setNumFiles(long value);

    long setRatioInfo(long inSize, long outSize);

    void addErrorMessage(String message);

    long openCheckBreak();

    long openSetCompleted(long numFilesCheck, long numBytesCheck);

    long checkBreak();

    long scanProgress(long delta_files, long delta_size, String directory);
}
