/*
 * Single-method callback that receives a NapsterFavoriteResult and has no separate error path.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.model.rhapsody.NapsterFavoriteResult;

public interface NapsterFavoriteCallback
{
   void onResult(NapsterFavoriteResult result) ;
}
