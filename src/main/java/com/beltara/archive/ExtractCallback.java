package com.beltara.archive;

/**
 * What Archive.extractArchive reports to, and asks of, its caller, in 7-Zip's callback words. A
 * long result of 0 means "OK, go on", and any other value stops the extraction, except for
 * askOverwrite (0 and 1, yes and yes to all, overwrite; other answers keep the existing file) and
 * messageError, whose result is not read.
 *
 * <p>A password reaches the engine only through guiGetPassword, when guiIsPasswordSet, and through
 * cryptoGetTextPassword, which the engine calls on the thread that called extractArchive, at most
 * once per archive, when the known password is missing or wrong. Null from it means the user
 * cancelled.
 *
 * <p>The engine does not call addErrorMessage, guiSetPassword, setRatioInfo, setPassword, askWrite,
 * showMessage, or the open_ password methods.
 */
public interface ExtractCallback {
    void beforeOpen(String filePath);

    void openResult(String path, long result, boolean isFolder);

    void extractResult(long result);

    void addErrorMessage(String message);

    void guiSetPassword(String password);

    String guiGetPassword();

    boolean guiIsPasswordSet();

    long setTotal(long size);

    long setCompleted(long completed);

    long setRatioInfo(long inSize, long outSize);

    long prepareOperation(String name, boolean isFolder, int askExtractMode, long size);

    long setOperationResult(int resultEOperationResult, long encrypted, boolean isDir);

    long open_CryptoGetTextPassword(String password);

    long open_CheckBreak();

    long open_SetTotal(long files, long bytes);

    long open_SetCompleted(long files, long bytes);

    long open_GetPasswordIfAny(String password);

    boolean open_WasPasswordAsked();

    void open_ClearPasswordWasAskedFlag();

    long setCurrentFilePath(String filePath, long size);

    long setNumFiles(long size);

    long setPassword(String password);

    long askWrite(
            String srcPath,
            int srcNewFileInd,
            long srcSize,
            long srcTime,
            String dstPath,
            String dstName,
            int dstWindowAttributes);

    long askOverwrite(
            String srcPath,
            long srcSize,
            long srcTime,
            String dstPath,
            long dstSize,
            long dstTime,
            int replaceAction);

    long messageError(String message);

    long thereAreNoFiles();

    long showMessage(String message);

    String cryptoGetTextPassword(String password);
}
