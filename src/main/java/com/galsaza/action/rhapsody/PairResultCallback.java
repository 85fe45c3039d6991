/*
 * Two-outcome callback in which both success and error also carry a status value of type T1.
 */
package com.galsaza.action.rhapsody;

public interface PairResultCallback<T,T1>
{
   void onSuccess(T result,T1 status) ;
   
   void onError(Throwable ex,T1 status) ;
}
