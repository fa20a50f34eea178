/*
 * Operations for registering a callback, looking up by type and version, checking a file, setting
 * transition mode and stopping.
 */
package kr.co.fenvalix.dfu;

public interface DfuApi
{
public void callback(DfuCallback callback);
public boolean find(String type, String version);
public DfuValidation isValid(String file);
public void setTransition(boolean transition);
public boolean stop();
}
