/*
 * Callback contract reporting bytes read so far, the total content length and whether the transfer
 * finished.
 */
package info.valmelin.dzmp.model.download;

public interface DownloadProgressListener {
  void update(long bytesRead, long contentLength, boolean done);
}
