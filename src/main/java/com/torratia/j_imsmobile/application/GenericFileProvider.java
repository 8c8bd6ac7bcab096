/*
 * Empty FileProvider subclass; all behavior comes from the androidx FileProvider.
 */
package com.torratia.j_imsmobile.application;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
