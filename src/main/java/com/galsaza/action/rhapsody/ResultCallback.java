/*
 * Two-outcome callback that delivers one result of type T on success or a Throwable on failure.
 */
package com.galsaza.action.rhapsody;

public interface ResultCallback<T>
{
   void onSuccess(T result) ;
   
   void onError(Throwable ex) ;
}
