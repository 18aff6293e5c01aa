/*
 * Callback that CinematicsState runs once its movie ends or is skipped with Escape.
 */
package com.quateria.kingssmith2.utils.cinematics;

public interface ICinematicsStateFinishAction
{

    public void executeAfterEnd();
}
