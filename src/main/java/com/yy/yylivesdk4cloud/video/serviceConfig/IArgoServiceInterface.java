/*
 * Marker interface with no methods, implemented by ArgoServiceImp.
 */
package com.yy.yylivesdk4cloud.video.serviceConfig;

public interface IArgoServiceInterface {
}
