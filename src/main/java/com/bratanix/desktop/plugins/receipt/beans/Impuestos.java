/*
 * Holds the totals of withheld and transferred taxes as strings, so any arithmetic on them needs
 * parsing first, and the format is whatever the setter received.
 */
package com.bratanix.desktop.plugins.receipt.beans;

public class Impuestos
    {
        private String totalImpuestosRetenidos;
        private String totalImpusetosTrasladados;

        public String getTotalImpuestosRetenidos()
        {
            return totalImpuestosRetenidos;
        }

        public void setTotalImpuestosRetenidos(String totalImpuestosRetenidos)
        {
            this.totalImpuestosRetenidos = totalImpuestosRetenidos;
        }

        public String getTotalImpusetosTrasladados()
        {
            return totalImpusetosTrasladados;
        }

        public void setTotalImpusetosTrasladados(String totalImpusetosTrasladados)
        {
            this.totalImpusetosTrasladados = totalImpusetosTrasladados;
        }
    }
