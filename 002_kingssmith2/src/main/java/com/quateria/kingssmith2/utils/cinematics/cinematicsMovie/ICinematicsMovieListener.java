/*
 * Callback fired once, when a movie's scheduled events have all finished.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsMovie;

public interface ICinematicsMovieListener {
    public void movieFinished();
}
