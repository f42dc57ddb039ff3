<?xml version="1.0" encoding="UTF-8"?>
<!--
  Formats the lower-case rowset of FSDaoImpl.getStudent(): one studieprogramstudent element a
  row, holding the person and the study program; columns flagged NULL="YES" are left out.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:template match="/rowset">
    <studieprogramstudenter>
      <xsl:for-each select="row">
        <studieprogramstudent>
          <person>
            <xsl:copy-of select="(fodselsdato | personnr | fornavn | etternavn | studentnr_tildelt | sprakkode_malform)[not(@NULL)]"/>
            <kontakt>
              <xsl:copy-of select="(telefonnr_hjemsted | telefonnr_mobil | emailadresse | emailadresse_privat)[not(@NULL)]"/>
            </kontakt>
            <adresse>
              <xsl:copy-of select="(adrlin1_hjemsted | adrlin2_hjemsted | adrlin3_hjemsted | postnr_hjemsted | adresseland_hjemsted)[not(@NULL)]"/>
            </adresse>
          </person>
          <studieprogram>
            <xsl:copy-of select="(studieprogramkode | studieprognavn | arstall_start | terminkode_start)[not(@NULL)]"/>
          </studieprogram>
        </studieprogramstudent>
      </xsl:for-each>
    </studieprogramstudenter>
  </xsl:template>

</xsl:stylesheet>
