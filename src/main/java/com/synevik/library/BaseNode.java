package com.synevik.library;

/**
 * The markdown Node under the name NamedItem extends.
 */
public abstract class BaseNode extends Node {
}
