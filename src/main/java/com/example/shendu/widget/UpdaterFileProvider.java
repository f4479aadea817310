/*
 * An empty FileProvider subclass; all behaviour comes from the androidx FileProvider.
 */
package com.example.shendu.widget;

import androidx.core.content.FileProvider;

public class UpdaterFileProvider extends FileProvider {

}
